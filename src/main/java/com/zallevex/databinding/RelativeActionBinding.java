/*
 * Abstract binding holding an action Button, a header RelativeLayout and a title TextView, each
 * also reachable under a second field name; the protected constructor assigns both names from the
 * same argument.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeActionBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    // The same views under the names the balance screen reads.
    @NonNull
    public final Button firstTransactionButton;
    @NonNull
    public final RelativeLayout emptyContainer;
    @NonNull
    public final TextView emptyMessage;



    protected RelativeActionBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , Button actionButton
        , RelativeLayout headerLayout
        , TextView titleText
        , ImageView titleImage
        , LinearLayout imageLayout
        , TextView headerField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.actionButton = actionButton;
                this.headerLayout = headerLayout;
                this.titleText = titleText;
                // Each alias is the very same object, so a change made through one name, such as
                // hiding emptyContainer, shows on headerLayout too; the fields are final, so the
                // pairs can never point to different views.
                this.firstTransactionButton = actionButton;
                this.emptyContainer = headerLayout;
                this.emptyMessage = titleText;
    }
}
