/*
 * Shows one angel's photo and name, and one row per book, from a single TodayAngleEntity whose id
 * comes from the launching Intent's "id" extra. setData starts the presenter's load, and
 * onTodayAngleLoaded fills the header views and builds the rows. Each row arms its play icon with
 * the book's audio and, when tapped, opens VoiceBookActivity for that book. Load errors change
 * nothing on screen.
 */
package com.elrilin.fairy.zlf.ui.today_angle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.entity.TodayAngleEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.zlf.presenter.TodayAnglePresenter;
import com.elrilin.fairy.feature.contract.TodayAngleDetailContract;

import java.util.ArrayList;

/**
 * InflateParams is suppressed because each book row is inflated without a parent, so the row
 * root's XML layout params are not applied and addView gives it bookLayout's default params
 * instead.
 */
@SuppressLint("InflateParams")
public class TodayAngleDetailActivity extends BaseActivity2 implements TodayAngleDetailContract.TodayAngleDetailLoadCallback{

    private SimpleDraweeView image;

    private TextView nameView;

    private LinearLayout bookLayout;

    private TodayAnglePresenter presenter = new TodayAnglePresenter(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_today_angle_detail;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setTransparent(this, 0, null);
        StatusBarUtils.setDarkMode(this);
    }

    @Override
    protected void findId() {
        image = findViewById(R.id.image);
        nameView = findViewById(R.id.name);
        bookLayout = findViewById(R.id.bookLay);
    }

    @Override
    protected void setData() {
        // Passes -1 when the Intent carries no "id" extra.
        presenter.loadTodayAngle(getIntent().getIntExtra("id", -1));
    }

    @Override
    protected void setListener() {

    }

    /**
     * Reads entity.angel and entity.books directly, so both must be non-null; an empty books list
     * just adds no rows.
     */
    @Override
    public void onTodayAngleLoaded(TodayAngleEntity entity) {
        ImageLoader.loadUrl(image, entity.angel.photo);
        nameView.setText(entity.angel.name);
        addBookViews(entity.books);
    }

    @Override
    public void onLoadError() {

    }

    private void addBookViews(ArrayList<TodayAngleEntity.Book> list) {
        // Rows are appended in list order after whatever bookLayout already holds; book is final
        // so each anonymous click listener captures its own book.
        for (final TodayAngleEntity.Book book : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_today_angle_detail_book_item, null);
            bookLayout.addView(view);
            LinearLayout playLayout = view.findViewById(R.id.play);
            PlayMusicSimpleDraweeView playImage = view.findViewById(R.id.playIcon);
            TextView poemView = view.findViewById(R.id.poem);
            TextView titleView = view.findViewById(R.id.title);
            // Type 1 gets the first label, and every other type value, including 0, gets the
            // second.
            poemView.setText(book.type == 1 ? "晨诗集" : "夜深集");
            titleView.setText(book.title);
            // The Music carries the book's id, the today-books collect type, its title, an empty
            // string and its audio, so each icon is tied to its own row's audio.
            playImage.setMusic(1, 0, new Music(book.id, BaseType.COLLECT_TYPE_TODAY_BOOKS, book.title, "", book.audio));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the category string and the book id travel in the Intent.
                    Intent intent = new Intent(TodayAngleDetailActivity.this, VoiceBookActivity.class);
                    intent.putExtra("cate", "today_books");
                    intent.putExtra("id", book.id);
                    startActivity(intent);
                }
            });
        }
    }
}
