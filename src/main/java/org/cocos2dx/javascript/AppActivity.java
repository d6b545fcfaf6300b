/*
 * Entry activity: onCreate publishes itself through the static mActivity, then calls r2Utils.init
 * and Api's doInitCSJ in that order; a key press reaches the base activity only when
 * r2Utils.onKeyDown returns false.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android launches. It is the one the helpers reach through mActivity.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        r2Utils.init(this);
        Api.getInstance().doInitCSJ(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return r2Utils.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
