/*
 * Wraps one short-duration Snackbar; setPrompt paints the Snackbar's root view with the prompt's
 * colour, and show() displays it.
 */
package com.honeywell.greenhouse.common.widget.CustomSnackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short message bar coloured by its Prompt: TSnackbar.make(view, text).setPrompt(Prompt.X).show().
 */
public class TSnackbar {
    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Snackbar uses the given view only to find a parent to attach to.
     */
    public static TSnackbar make(View view, String text) {
        return new TSnackbar(Snackbar.make(view, text, Snackbar.LENGTH_SHORT));
    }

    public TSnackbar setPrompt(Prompt prompt) {
        snackbar.getView().setBackgroundColor(prompt.getBackgroundColor());
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
