/*
 * Callback that receives the province, city and district picked together.
 */
package com.belriro.sasamobileapp.ui.mine;

public interface OnTripleSelectedListener {
    void onSelected(String province, String city, String area);
}
