package com.sydevex.ludo.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sydevex.ludo.LudoGame;

/**
 * Shows a progress bar while the asset manager loads, then hands on to the main screens.
 */
public final class LoadingScreen extends BaseScreen {

    /** Kotlin's default-argument form: bit 2 of defaults leaves backToPlayers out, so it is false. */
    public LoadingScreen(LudoGame game, boolean backToPlayers, int defaults, Object marker) {
        super(game, (defaults & 2) == 0 && backToPlayers);
        stage.addActor(new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                Texture pixel = game.getAssets().getPixelTexture();
                batch.setColor(Color.DARK_GRAY);
                batch.draw(pixel, 40, 390, 400, 20);
                batch.setColor(Color.WHITE);
                batch.draw(pixel, 40, 390, 400 * game.getAssets().getAssetManager().getProgress(), 20);
            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (game.getAssets().getAssetManager().update()) {
            game.getAssets().load();
            game.initScreens();
        }
    }
}
