/*
 * Callback that receives the chosen option's text, not its index.
 */
package com.belriro.sasamobileapp.ui.mine;

public interface OnOptionSelectedListener {
    void onSelected(String option);
}
