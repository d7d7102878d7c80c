/*
 * Extends EditText with a clear icon on the right edge and optional space grouping of the typed
 * text. initView picks the icon and hides it, onFocusChange shows it only while focused with text,
 * and onTouchEvent empties the field when a touch is released over the icon. formatText strips
 * spaces, regroups the text, writes it back and moves the cursor. It uses the formatting flag to
 * skip a nested call, and lastLength to tell whether the text grew or shrank.
 */
package tdh.ifm.android.imatch.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import tdh.ifm.android.imatch.app.R;

/**
 * 带清空图标的EditText本例实现的功能是: 输入框获得焦点并且有内容输入的时候，出现清空图标; 输入框失去焦点的时候, 清空图标消失; 输入框获得焦点但是没文字输入的时候，清空图标不出现;
 */
@SuppressWarnings("deprecation")
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

  /**
   * Latest focus state, written by onFocusChange.
   */
  boolean    focused;
  /**
   * While true, a call to formatText does no formatting and only resets this flag to false.
   */
  private boolean formatting = false;
  private String formattedText = "";
  /**
   * Enables grouping in formatText; when false, formatText does nothing.
   */
  public boolean spaceFormatEnabled;
  /**
   * When set, the first group is three characters wide and later groups are four.
   */
  public boolean firstGroupOfThree;

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  /**
   * Length of the formatted text after the previous formatting pass; formatText compares against
   * it to find how much the length changed.
   */
  public int lastLength = 0;
  /**
   * 显示清空图标的Drawable
   */
  private Drawable clearDrawable;

  private void initView() {
    // Index 2 of the compound drawables is the right-hand one, so an icon set in the layout is
    // kept.
    clearDrawable = getCompoundDrawables()[2];
    if (clearDrawable == null) {
      clearDrawable = getResources().getDrawable(R.drawable.delete_selector);
    }
    // setCompoundDrawables draws a drawable only within its own bounds, so setClearIconVisible
    // relies on these intrinsic bounds being set here.
    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(new ClearEditTextWatcher(this));
  }

  /**
   * Example without firstGroupOfThree: "1234567890" becomes "1234 5678 90". With it, "12345678"
   * becomes "123 4567 8". The strict "i + 4 <" test leaves a full last group without a trailing
   * space, so "1234" stays "1234".
   */
  final void formatText(CharSequence s) {

    int start = this.getSelectionStart();
    if (spaceFormatEnabled) {
      if (!formatting) {

        formatting = true;
        formattedText = "";

        // Old separators are removed first, so regrouping after an edit in the middle starts from
        // the bare characters.
        s = s.toString().replace(" ", "");


        int nextSpace = 0;

        if (firstGroupOfThree) {
          if(3 < s.length()) {
            formattedText += s.subSequence(nextSpace, 3) + " ";
            nextSpace = 3;
          }
        }

        for (int i = nextSpace; i + 4 < s.length(); i += 4) {
          formattedText += s.subSequence(i, i + 4) + " ";
          nextSpace = i + 4;
        }

        formattedText += s.subSequence(nextSpace, s.length());

        this.setText(formattedText);

        // Signed change in length since the last pass: positive when text was added, negative when
        // removed.
        final int newLength = formattedText.length() - lastLength;

        if (formattedText.length() != lastLength) {
          if ((start == 4 || start == 9) && newLength > 0) {
            start = start + newLength - 1;
          }
          this.lastLength += newLength;
        }
        // With four-wide groups the spaces fall at indexes 4 and 9, so a cursor there is moved one
        // place forward on growth or back on shrinkage.
        if (start == 4 || start == 9) {
          if (newLength > 0)
            start += 1;
          if (newLength < 0)
            start -= 1;
        }


        // Clamped so the selection never passes the end of the new text.
        setSelection(Math.min(start, formattedText.length()));
        return;
      }

      // Reached only on a call made while formatting is true; clearing the flag lets the next call
      // format again.
      formatting = false;
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.focused = hasFocus;
    if (hasFocus) {
      setClearIconVisible(getText().length() > 0);
    } else {
      setClearIconVisible(false);
    }
  }

  /**
   * 用抬起的位置来模拟点击清空图标：位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
   * EditText的宽度 - 图标到控件右边的间距之间就算点击了图标，竖直方向没有考虑
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      Drawable drawableRight = getCompoundDrawables()[2];
      if (drawableRight != null) {
        // getTotalPaddingRight includes the right drawable's width plus padding, so this range
        // spans exactly the icon's horizontal extent.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
        if (touchable) {
          // The event is still passed to super afterwards, so normal focus and cursor handling
          // still runs.
          this.setText("");
        }
      }
    }

    return super.onTouchEvent(event);
  }

  /**
   * 设置清除图标的显示与隐藏
   */
  protected void setClearIconVisible(boolean isVisible) {
    Drawable right = isVisible ? clearDrawable : null;
    // Only the right slot changes; the left, top and bottom drawables are passed back unchanged.
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }

}
