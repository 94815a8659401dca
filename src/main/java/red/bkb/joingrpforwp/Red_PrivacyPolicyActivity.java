/*
 * Sets up a full-screen, title-less screen for the privacy policy, gives its title the bundled
 * Lato font, and leaves through the normal back handling.
 */
package red.bkb.joingrpforwp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy text from the string resources.
 */
public class Red_PrivacyPolicyActivity extends AppCompatActivity {

    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.red_activity_privacy_policy);

        tv_title = findViewById(R.id.tv_title);
        // Reads the font from the app's assets on every creation, so lato_regular.ttf has to ship
        // in the assets folder.
        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));
    }

    public void onClickBackActivity(View view) {
        onBackPressed();
    }
}
