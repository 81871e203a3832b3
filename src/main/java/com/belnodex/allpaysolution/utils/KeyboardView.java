/*
 * A numeric keypad view that types into its own amount field. Each constructor inflates the keypad
 * layout into this FrameLayout, looks up the field and twelve key views, and registers itself as
 * their shared click listener. onClick then edits the field. A key tagged "number_button" appends
 * its own label, the clear key empties the field, and the backspace key drops the last character.
 * getInputText reads the result.
 */
package com.belnodex.allpaysolution.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;

public class KeyboardView extends FrameLayout implements View.OnClickListener {

    private EditText mAmountField;
    private TextView mT9_key_1, mT9_key_2, mT9_key_3, mT9_key_4, mT9_key_5, mT9_key_6, mT9_key_7, mT9_key_8, mT9_key_9, mT9_key_clear, mT9_key_0, mT9_key_backspace;


    public KeyboardView(Context context) {
        super(context);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before initViews, because every findViewById there searches the
        // children this call adds.
        inflate(getContext(), R.layout.custom_key_pad, this);
        initViews();
    }

    private void initViews() {
        mAmountField = (EditText) findViewById(R.id.amountField);
        mT9_key_1 = (TextView) findViewById(R.id.t9_key_1);
        mT9_key_2 = (TextView) findViewById(R.id.t9_key_2);
        mT9_key_3 = (TextView) findViewById(R.id.t9_key_3);
        mT9_key_4 = (TextView) findViewById(R.id.t9_key_4);
        mT9_key_5 = (TextView) findViewById(R.id.t9_key_5);
        mT9_key_6 = (TextView) findViewById(R.id.t9_key_6);
        mT9_key_7 = (TextView) findViewById(R.id.t9_key_7);
        mT9_key_8 = (TextView) findViewById(R.id.t9_key_8);
        mT9_key_9 = (TextView) findViewById(R.id.t9_key_9);
        mT9_key_clear = (TextView) findViewById(R.id.t9_key_clear);
        mT9_key_0 = (TextView) findViewById(R.id.t9_key_0);
        mT9_key_backspace = (TextView) findViewById(R.id.t9_key_backspace);

        mT9_key_1.setOnClickListener(this);
        mT9_key_2.setOnClickListener(this);
        mT9_key_3.setOnClickListener(this);
        mT9_key_4.setOnClickListener(this);
        mT9_key_5.setOnClickListener(this);
        mT9_key_6.setOnClickListener(this);
        mT9_key_7.setOnClickListener(this);
        mT9_key_8.setOnClickListener(this);
        mT9_key_9.setOnClickListener(this);
        mT9_key_clear.setOnClickListener(this);
        mT9_key_0.setOnClickListener(this);
        mT9_key_backspace.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag test runs before the id switch, so a tagged key appends its label even if its id
        // is clear or backspace. Untagged keys other than those two do nothing.
        if (v.getTag() != null && "number_button".equals(v.getTag())) {
            mAmountField.append(((TextView) v).getText());
        } else {
            switch (v.getId()) {
                case R.id.t9_key_clear:
                    // Passing null sets the field to empty text.
                    mAmountField.setText(null);
                    break;
                case R.id.t9_key_backspace:
                    Editable editable = mAmountField.getText();
                    int charCount = editable.length();
                    // The length check stops backspace from deleting on an empty field. Otherwise
                    // it removes one character, so "250" becomes "25".
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                    break;
            }
        }

    }

    /**
     * Returns the typed amount as a string, such as "250", without parsing or checking it.
     */
    public String getInputText(){
        return mAmountField.getText().toString();
    }
}
