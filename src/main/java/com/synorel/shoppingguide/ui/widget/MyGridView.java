/*
 * GridView subclass for XML layouts; it forwards the two-argument constructor and nothing more.
 */
package com.synorel.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
