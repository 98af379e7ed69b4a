/*
 * Binds PushSettingsActivity's nine SwitchButton fields to their layout ids and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the root view it is given, so the layout must already be set. Each lookup is
 * required: a missing id or a view of another type makes binding fail. unbind releases the fields
 * once and throws if called again.
 */
package com.galbeto.youyue.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.SwitchButton;

public class PushSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private PushSettingsActivity target;

    @UiThread
    public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
        // Delegates with the decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
        this.target = target;

        // Each field is assigned from its own id, from switchbutton_one for switch one through
        // switchbutton_nine for switch nine; the description string names the field in the failure
        // message.
        target.switchbuttonOne = Utils.findRequiredViewAsType(source, R.id.switchbutton_one, "field 'switchbuttonOne'", SwitchButton.class);
        target.switchbuttonTwo = Utils.findRequiredViewAsType(source, R.id.switchbutton_two, "field 'switchbuttonTwo'", SwitchButton.class);
        target.switchbuttonThree = Utils.findRequiredViewAsType(source, R.id.switchbutton_three, "field 'switchbuttonThree'", SwitchButton.class);
        target.switchbuttonFour = Utils.findRequiredViewAsType(source, R.id.switchbutton_four, "field 'switchbuttonFour'", SwitchButton.class);
        target.switchbuttonFive = Utils.findRequiredViewAsType(source, R.id.switchbutton_five, "field 'switchbuttonFive'", SwitchButton.class);
        target.switchbuttonSix = Utils.findRequiredViewAsType(source, R.id.switchbutton_six, "field 'switchbuttonSix'", SwitchButton.class);
        target.switchbuttonSeven = Utils.findRequiredViewAsType(source, R.id.switchbutton_seven, "field 'switchbuttonSeven'", SwitchButton.class);
        target.switchbuttonEight = Utils.findRequiredViewAsType(source, R.id.switchbutton_eight, "field 'switchbuttonEight'", SwitchButton.class);
        target.switchbuttonNine = Utils.findRequiredViewAsType(source, R.id.switchbutton_nine, "field 'switchbuttonNine'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushSettingsActivity target = this.target;
        // A second unbind finds target null and throws, so the bindings are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the switch views; any later use of
        // a switch field finds null.
        target.switchbuttonOne = null;
        target.switchbuttonTwo = null;
        target.switchbuttonThree = null;
        target.switchbuttonFour = null;
        target.switchbuttonFive = null;
        target.switchbuttonSix = null;
        target.switchbuttonSeven = null;
        target.switchbuttonEight = null;
        target.switchbuttonNine = null;
    }
}
