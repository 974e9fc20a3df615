/*
 * Abstract FrameLayout base for checkable vertical tab items, so concrete subclasses must supply
 * the Checkable methods.
 */
package com.synorel.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {

    public VerticalTabItemView(Context context) {
        super(context);
    }
}
