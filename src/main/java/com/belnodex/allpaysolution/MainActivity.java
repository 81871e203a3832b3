/*
 * Base screen for the app's toolbar activities. It sets the toolbar as the action bar and exposes
 * the content frame, and subclasses inflate their own layout into that frame after calling
 * super.onCreate. Its options menu adds one entry, which opens the password change screen.
 */
package com.belnodex.allpaysolution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.belnodex.allpaysolution.activities.ChangePasswordActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * The same id is used when the menu entry is added and when the tapped item is matched.
     */
    private static final int MENU_CHANGE_PASSWORD = 1;

    /**
     * Protected so subclasses can inflate into it. It is assigned only when bindViews runs inside
     * onCreate.
     */
    protected FrameLayout frameLayout;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
    }

    private void bindViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        frameLayout = (FrameLayout) findViewById(R.id.content_frame);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CHANGE_PASSWORD, Menu.NONE, "Change Password");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CHANGE_PASSWORD) {
            Intent mIntent = new Intent(this, ChangePasswordActivity.class);
            startActivity(mIntent);
            return true;
        }
        // Any other item, such as toolbar navigation, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
