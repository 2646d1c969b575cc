/*
 * Opens the about-us page from settings with no login and checks the version line and six text
 * blocks. The blocks must share one typeface, different from the version line's, and four of them
 * start with a coloured two-character head.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutUsShowsTheVersionAndTheTextsInKaitiWithColouredHeads() throws Exception {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        AppHost.click(Ui.view(AppHost.await(MySettingActivity.class, 5000), R.id.activity_my_setting_rl_six));
        AboutUsActivity about = AppHost.await(AboutUsActivity.class, 5000);

        // The version line is "v " followed by the installed package's versionName.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("v " + version, Ui.text(about, R.id.activity_about_us_version));
        int[] ids = {R.id.activity_about_us_text1, R.id.activity_about_us_text2, R.id.activity_about_us_text3,
                R.id.activity_about_us_text4, R.id.activity_about_us_text5, R.id.activity_about_us_text6};
        TextView first = Ui.view(about, ids[0]);
        // The text blocks use a different typeface from the version line, and each of them must
        // use the very same Typeface instance.
        assertNotEquals(TextView.class.cast(Ui.view(about, R.id.activity_about_us_version)).getTypeface(), first.getTypeface());
        int purple = about.getResources().getColor(R.color.textcolor_A990D2);
        for (int i = 0; i < ids.length; i++) {
            TextView text = Ui.view(about, ids[i]);
            assertSame(first.getTypeface(), text.getTypeface());
            // Only blocks 2 to 5 (indices 1 to 4) are spanned text. Each has exactly one purple
            // colour span covering characters 0 to 2.
            if (i >= 1 && i <= 4) {
                Spanned spanned = (Spanned) text.getText();
                ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
                assertEquals(1, spans.length);
                assertEquals(purple, spans[0].getForegroundColor());
                assertEquals(0, spanned.getSpanStart(spans[0]));
                assertEquals(2, spanned.getSpanEnd(spans[0]));
            }
        }
    }
}
