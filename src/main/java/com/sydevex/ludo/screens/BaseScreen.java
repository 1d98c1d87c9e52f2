package com.sydevex.ludo.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.sydevex.ludo.LudoGame;
import com.sydevex.ludo.SoundEffect;

/**
 * What the screens share: a 480x800 stage drawn with the assets' sprite batch over the ambience
 * colour, and the back key, which returns to the player screen or, when backToPlayers is false,
 * exits the app.
 */
public abstract class BaseScreen extends ScreenAdapter {
    protected final LudoGame game;
    public final Stage stage;
    private final boolean backToPlayers;

    protected BaseScreen(LudoGame game, boolean backToPlayers) {
        this.game = game;
        this.backToPlayers = backToPlayers;
        stage = new Stage(new FitViewport(480, 800), game.getAssets().getSpriteBatch());
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.Keys.BACK) {
                    return false;
                }
                back();
                return true;
            }
        });
    }

    protected void back() {
        if (backToPlayers) {
            game.setScreen(game.getPlayerScreen());
        } else {
            game.exitApp();
        }
    }

    /** A button of the dark skin that clicks, then runs the action; with no action it toggles. */
    protected TextButton button(String text, Runnable action) {
        TextButton button = new TextButton(text, game.getAssets().getDarkSkin(),
                action == null ? "toggle" : "default");
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getSoundManager().play(SoundEffect.CLICK);
                if (action != null) {
                    action.run();
                }
            }
        });
        return button;
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(game.getAssets().getPlayerColors().get(game.getPrefs().getAmbience()));
        stage.act(delta);
        stage.draw();
    }
}
