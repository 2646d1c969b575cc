package com.elrilin.fairy.diyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：对原RadioGroup的改进，对获取到的RadioButton进行了缓存。
 */
@SuppressLint("NewApi")
public class IRadioGroup extends LinearLayout {

    /**
     * Tag for the log written when more than one checked RadioButton is found.
     */
    private static final String TAG = IRadioGroup.class.getSimpleName();

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;

    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * The group's own listener. It is only called from setCheckedId.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    // when true, checkedChangeListener discards events
    private boolean ignoreCheckChange = false;

    private HierarchyListener hierarchyListener;

    public IRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public IRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Keeps the orientation LinearLayout parsed from the XML attributes. The one-argument
        // constructor forces VERTICAL instead.
        final int orientation = getOrientation();

        setOrientation(orientation);

        init();
    }

    private void init() {
        checkedChangeListener = new CheckedChangeListener();

        hierarchyListener = new HierarchyListener();

        // This goes to the superclass directly, because this class's setOnHierarchyChangeListener
        // only stores a delegate. It must be in place before any child is added, so every
        // RadioButton gets an id and the group's check listener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our child hierarchy change listener
        // so we can see any views added after this call
        hierarchyListener.delegateListener = listener;
    }

    /**
     * By this point the XML children have been added, and addView or setupRadioButton may have
     * recorded a checked id. That button is re-checked with button events muted, then the group
     * listener is told once.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            ignoreCheckChange = true;

            setButtonChecked(checkedId, true);

            ignoreCheckChange = false;

            setCheckedId(checkedId);
        }
    }

    /**
     * A button that arrives already checked becomes the selection. The previous one is unchecked
     * with events muted and the group listener gets the new id. This runs before super.addView, so
     * a button without an id reports NO_ID here; setupRadioButton assigns its id afterwards.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;

            if (button.isChecked()) {
                ignoreCheckChange = true;

                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }


    /**
     * <p>
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.
     * </p>
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // the buttons' own listener stays out: the group reports the new id once, below
        ignoreCheckChange = true;
        // -1 is View.NO_ID, the empty selection.
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        ignoreCheckChange = false;

        setCheckedId(id);
    }

    /**
     * The one place that stores the selection and notifies. It fires even when the id is
     * unchanged; only check() skips a repeated id.
     */
    private void setCheckedId(int id) {
        checkedId = id;

        if (onCheckedChangeListener != null)
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
    }

    /**
     * Searches the whole subtree, so nested buttons are found. An id that is missing or belongs to
     * a view that is not a RadioButton is ignored.
     */
    private void setButtonChecked(int checkedId, boolean checked) {
        View radioButton = findViewById(checkedId);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(checked);
        }
    }

    /**
     * <p>
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.
     * </p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>
     * Clears the selection. When the selection is cleared, no radio button in
     * this group is selected and {@link #getCheckedRadioButtonId()} returns
     * -1.
     * </p>
     *
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * <p>
     * Register a callback to be invoked when the checked radio button changes
     * in this group.
     * </p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new IRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof IRadioGroup.LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(IRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(IRadioGroup.class.getName());
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT, so XML children may
         * omit them.
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     * </p>
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is {@value View#NO_ID}.
         * </p>
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        void onCheckedChanged(IRadioGroup group, int checkedId);
    }

    /**
     * Attached to every button the group sets up. isChecked is not read: any unmuted change, in
     * either direction, makes that button the selection after the previous one is unchecked.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Muted while the group itself calls setChecked, so its own changes do not re-enter
            // here.
            if (ignoreCheckChange) {
                return;
            }

            ignoreCheckChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Only this group's direct add and remove events reach it. Buttons nested in a direct child
     * are handled when that child is added; buttons added deeper later are not seen.
     */
    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

        private ViewGroup.OnHierarchyChangeListener delegateListener;

        /**
         * Keeps its value between calls. It is recounted only when a checked button is set up.
         */
        private int checkedCount = 0;

        /**
         * Depth-first in child order. It does not look inside a RadioButton.
         */
        public ArrayList<RadioButton> findRadioButtons(ViewGroup parent) {

            ArrayList<RadioButton> result = new ArrayList<>();

            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                if (childView instanceof RadioButton) {
                    result.add((RadioButton) childView);
                } else if (childView instanceof ViewGroup) {
                    result.addAll(findRadioButtons((ViewGroup) childView));
                }
            }

            return result;
        }

        public void setupRadioButton(RadioButton radioButton) {

            int id = radioButton.getId();
            // Buttons without an id get a generated one, so check(), findViewById and buttonMap
            // can address them.
            if (id == RadioButton.NO_ID) {
                id = View.generateViewId();
                radioButton.setId(id);
            }

            radioButton.setOnCheckedChangeListener(checkedChangeListener);
            if (radioButton.isChecked()) {

                // the buttons checked now: one that addView unchecked no longer counts
                checkedCount = 0;
                for (RadioButton button : findRadioButtons(IRadioGroup.this)) {
                    if (button.isChecked()) checkedCount++;
                }
                if (checkedCount > 1)
                    Log.e(TAG, "You can only select one RadioButton");

                // Written directly, so the group listener is not called here.
                checkedId = radioButton.getId();
            }

            // More than one checked button found makes the group remove all its children.
            if (checkedCount > 1)
                removeAllViews();

            // Keyed by the id the button has after setup. Entries stay when the button is removed.
            buttonMap.put(id, radioButton);
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == IRadioGroup.this && child instanceof RadioButton) {
                setupRadioButton((RadioButton) child);
            } else if (parent == IRadioGroup.this && child instanceof ViewGroup) {
                ArrayList<RadioButton> rdbList = findRadioButtons((ViewGroup) child);

                for (RadioButton rdb : rdbList) {
                    setupRadioButton(rdb);
                }
            }

            if (delegateListener != null) {
                delegateListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

            // Only direct RadioButton children lose the group listener. Buttons inside a removed
            // ViewGroup keep it.
            if (parent == IRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (delegateListener != null) {
                delegateListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Filled in setupRadioButton. getRadioButton returns null for an id that was never set up.
     */
    private HashMap<Integer, RadioButton> buttonMap = new HashMap<>();

    /**
     * 根据传入的id获取对应的RadioButton
     */
    public RadioButton getRadioButton(int checkedId) {
        return buttonMap.get(checkedId);
    }

}
