/*
 * Owns the game's graphics. Construction creates a SpriteBatch and the pixel.png texture and
 * queues a skin and a texture atlas on an AssetManager; once that manager has finished, load()
 * copies both into fields and slices the atlas into token, panel, per-player and dice-animation
 * lists. The two steps must run in that order: AssetManager.get throws for an asset still loading,
 * and the skin and atlas getters throw until load() has run. dispose() releases the batch, the
 * texture and the manager along with everything it loaded.
 */
package com.sydevex.ludo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class Assets implements Disposable {
    private final AssetManager assetManager = new AssetManager();
    /**
     * SpriteBatch and Texture need a live OpenGL context, so these initializers tie construction
     * of Assets to the render thread; LudoGame.create meets this.
     */
    private SpriteBatch spriteBatch = new SpriteBatch();
    private Texture pixelTexture = new Texture("pixel.png");
    /**
     * Null until load() runs; getDarkSkin throws in that window instead of returning null.
     */
    public Skin darkSkin;
    private final AssetDescriptor<Skin> skinDescriptor =
            new AssetDescriptor<>("skin/dark-xhdpi/darkxhdpi.json", Skin.class);
    public TextureAtlas ludoPack;
    private final AssetDescriptor<TextureAtlas> packDescriptor =
            new AssetDescriptor<>("ludo_pack.atlas", TextureAtlas.class);
    /**
     * Empty placeholders; load() replaces tokenRegions and panelRegions with the atlas results,
     * while the two lists below are filled by appending.
     */
    private Array<TextureAtlas.AtlasRegion> tokenRegions = new Array<>();
    private Array<TextureAtlas.AtlasRegion> panelRegions = new Array<>();
    private List<Array<TextureRegion>> diceAnimations = new ArrayList<>();
    /**
     * Indexed by player in the order r, g, y, b in which load() appends them; each entry holds
     * every atlas region sharing that name.
     */
    private List<Array<TextureAtlas.AtlasRegion>> playerRegions = new ArrayList<>();
    /**
     * Fourteen fixed colours, exposed only through getPlayerColors.
     */
    private List<Color> playerColors = CollectionsKt.listOf(new Color[]{
            Color.valueOf("#5B2C6F"),
            Color.valueOf("#394750"),
            Color.valueOf("#1A5276"),
            Color.FIREBRICK,
            Color.OLIVE,
            Color.valueOf("#9C640C"),
            Color.valueOf("#1D8348"),
            Color.valueOf("#21618C"),
            Color.valueOf("#9A7D0A"),
            Color.valueOf("#797D7F"),
            Color.valueOf("#979A9A"),
            Color.valueOf("#7B241C"),
            Color.valueOf("#873600"),
            Color.valueOf("#633974")
    });

    public Assets() {
        queueAssets();
    }

    /**
     * Only queues the loads; nothing is ready until AssetManager.update() or finishLoading() has
     * completed them.
     */
    private final void queueAssets() {
        assetManager.load(skinDescriptor);
        assetManager.load(packDescriptor);
    }


    public final AssetManager getAssetManager() {
        return assetManager;
    }

    public final SpriteBatch getSpriteBatch() {
        return this.spriteBatch;
    }

    public final Texture getPixelTexture() {
        return this.pixelTexture;
    }

    @Override
    public void dispose() {
        spriteBatch.dispose();
        pixelTexture.dispose();
        // Disposing the manager also unloads the skin and atlas, so darkSkin, ludoPack and every
        // region list must not be used afterwards.
        assetManager.dispose();
    }

    public final Skin getDarkSkin() {
        Skin skin = darkSkin;
        if (skin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("darkSkin");
        }
        return skin;
    }

    public final TextureAtlas getLudoPack() {
        TextureAtlas pack = ludoPack;
        if (pack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ludoPack");
        }
        return pack;
    }

    public final Array<TextureAtlas.AtlasRegion> getTokenRegions() {
        return tokenRegions;
    }

    public final Array<TextureAtlas.AtlasRegion> getPanelRegions() {
        return panelRegions;
    }

    public final List<Array<TextureRegion>> getDiceAnimations() {
        return diceAnimations;
    }

    public final List<Array<TextureAtlas.AtlasRegion>> getPlayerRegions() {
        return playerRegions;
    }

    public final List<Color> getPlayerColors() {
        return this.playerColors;
    }

    /**
     * Call only after the AssetManager has finished; get() throws for an asset still in the queue.
     */
    public final void load() {
        Skin loadedSkin = assetManager.get(skinDescriptor);
        Intrinsics.checkNotNullExpressionValue(loadedSkin, "assetManager.get<Skin>(skinD)");
        darkSkin = loadedSkin;
        Skin skin = this.darkSkin;
        if (skin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("darkSkin");
        }
        BitmapFont font = skin.get("default-font", BitmapFont.class);
        Intrinsics.checkNotNullExpressionValue(font, "darkSkin.get(\"default-fo\u2026\",BitmapFont::class.java)");
        TextureRegion fontRegion = font.getRegion();
        Intrinsics.checkNotNullExpressionValue(fontRegion, "darkSkin.get(\"default-fo\u2026pFont::class.java).region");
        // Linear filtering on the font texture smooths glyphs when text is scaled, instead of the
        // blocky look of nearest sampling.
        fontRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureAtlas loadedPack = assetManager.get(packDescriptor);
        Intrinsics.checkNotNullExpressionValue(loadedPack, "assetManager.get(packD)");
        ludoPack = loadedPack;
        TextureAtlas pack = ludoPack;
        if (pack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ludoPack");
        }
        // findRegions returns every region named token, and an empty Array when there are none.
        Array<TextureAtlas.AtlasRegion> regions = pack.findRegions("token");
        Intrinsics.checkNotNullExpressionValue(regions, "ludoPack.findRegions(\"token\")");
        tokenRegions = regions;
        regions = pack.findRegions("panel");
        Intrinsics.checkNotNullExpressionValue(regions, "ludoPack.findRegions(\"panel\")");
        panelRegions = regions;
        // Each pass appends, so a second load() call leaves eight player entries, with the first
        // four still at indices 0 to 3.
        for (String s : CollectionsKt.listOf(new String[]{"r", "g", "y", "b"})) {
            pack = ludoPack;
            if (pack == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ludoPack");
            }
            regions = pack.findRegions(s);
            Intrinsics.checkNotNullExpressionValue(regions, "ludoPack.findRegions(it)");
            playerRegions.add(regions);
        }
        // Each dice atlas region is split into 60x60 frames; the first row is the animation
        for (int i = 0; i < 4; i++) {
            pack = ludoPack;
            if (pack == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ludoPack");
            }
            // findRegion returns null when dice region i is missing, and split would then throw,
            // so the atlas must hold dice regions 0 to 3. For example, a 360 by 60 region gives
            // one row of six frames.
            diceAnimations.add(new Array<>(pack.findRegion("dice", i).split(60, 60)[0]));
        }
    }
}
