/*
 * A BasicFragment whose initView override performs no view setup.
 */
package com.jaltabex.framework.widget;

import com.jaltabex.framework.basic.BasicFragment;

public class PhotoViewFragment extends BasicFragment {
    @Override
    public void initView() {
    }
}
