/*
 * Callback that receives the one option picked in a single-column picker.
 */
package com.belriro.sasamobileapp.ui.mine;

public interface OnSingleSelectedListener {
    void onSelected(String area);
}
