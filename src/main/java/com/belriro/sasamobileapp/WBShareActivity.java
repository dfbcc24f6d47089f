/*
 * Subclasses WBShareCallBackActivity unchanged, so this activity runs only its inherited
 * share-callback behaviour.
 */
package com.belriro.sasamobileapp;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
