/*
 * Holds a status code, a message string and a data object made of six home-page sections: four
 * single beans and two lists. Each section class extends FreedomBean and follows the same pattern.
 * initItemType sets a fixed item type number, a nested ViewHolder inflates a layout and finds its
 * child views in field initialisers, and initBindView installs a ViewHolderBindListener. That
 * listener casts the holder to the section's own ViewHolder and the list entry at the given
 * position to the section's bean, fills the views, and routes clicks to
 * getCallback(activity).onClickCallback. The item type number reappears as the last argument of
 * each section's "more" or row click, so the receiver can tell the sections apart.
 */
package com.elrilin.fairy.ui.fairyhome.model.bean;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.base.freedom.FreedomBean;
import com.elrilin.fairy.base.freedom.ViewHolderBindListener;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.fairyhome.model.adapter.BookListAdapter;
import com.elrilin.fairy.ui.fairyhome.model.adapter.StarReadAdapter;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.utils.MyApp;

import java.util.List;

public class HomeSecondDataBean {

    private int code;
    /**
     * getData returns this same object, not a copy, so changes made through the returned DataBean
     * show up here.
     */
    private DataBean data;
    private String mes;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * Fields start as null, and nothing here replaces a null list with an empty one, so a caller
     * reading radio or salon gets null rather than an empty list when none was set.
     */
    public static class DataBean {

        private MatinBean matin;
        private AngelBean angel;
        private ReadBean read;
        private BooksBean books;
        /**
         * radio and salon are lists because each element is itself a FreedomBean that carries its
         * own item type and binding. The other four sections are one bean each.
         */
        private List<RadioBean> radio;
        private List<SalonBean> salon;

        public MatinBean getMatin() {
            return matin;
        }

        public void setMatin(MatinBean matin) {
            this.matin = matin;
        }

        public AngelBean getAngel() {
            return angel;
        }

        public void setAngel(AngelBean angel) {
            this.angel = angel;
        }

        public ReadBean getRead() {
            return read;
        }

        public void setRead(ReadBean read) {
            this.read = read;
        }

        public BooksBean getBooks() {
            return books;
        }

        public void setBooks(BooksBean books) {
            this.books = books;
        }

        public List<RadioBean> getRadio() {
            return radio;
        }

        public void setRadio(List<RadioBean> radio) {
            this.radio = radio;
        }

        public List<SalonBean> getSalon() {
            return salon;
        }

        public void setSalon(List<SalonBean> salon) {
            this.salon = salon;
        }


        /**
         * Section with item type 6: a featured person (matins) plus up to three books
         * (matin_books), shown in fixed rows of one layout.
         */
        public static class MatinBean extends FreedomBean{

            private MatinsBean matins;
            private List<MatinBooksBean> matin_books;

            public MatinsBean getMatins() {
                return matins;
            }

            public void setMatins(MatinsBean matins) {
                this.matins = matins;
            }

            public List<MatinBooksBean> getMatin_books() {
                return matin_books;
            }

            public void setMatin_books(List<MatinBooksBean> matin_books) {
                this.matin_books = matin_books;
            }

            /**
             * Header data for the section. star is shown after a fixed label prefix and star_pic
             * is loaded as the cover image URI; the binding below does not read id.
             */
            public static class MatinsBean {

                private String star;
                private String star_pic;
                private int id;

                public String getStar() {
                    return star;
                }

                public void setStar(String star) {
                    this.star = star;
                }

                public String getStar_pic() {
                    return star_pic;
                }

                public void setStar_pic(String star_pic) {
                    this.star_pic = star_pic;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * One book row. A type of 1 shows the row's type marker and any other value hides it;
             * type is also passed as setMusic's second argument. id, title and audio are packed
             * into the Music handed to the play button, and cate is not read here.
             */
            public static class MatinBooksBean {

                private int type;
                private String audio;
                private String title;
                private int id;
                private String cate;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public String getCate() {
                    return cate;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }
            }


            @Override
            protected void initItemType() {
                // 6 marks this section; the same number is the last argument of the "more" click
                // callback in initBindView.
                setItemType(6);
            }

            /**
             * The field initialisers below run after super(...) has returned, so itemView is
             * already inflated from fragment_home_second_layout when each findViewById call runs,
             * even though the fields appear after the constructor.
             */
            public static class HomeMatinViewHolder extends ViewHolderManager.ViewHolder {

                public HomeMatinViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_home_second_layout);
                }
                /**
                 * This first play button is public while the other views are private. The
                 * enclosing MatinBean binding can still read all of them because Java lets a
                 * top-level class reach the private members of its nested classes.
                 */
                public PlayMusicSimpleDraweeView fragment_home_second_iv_matin_book_play_one = itemView.findViewById(R.id.fragment_home_second_iv_matin_book_play_one);
                private final PlayMusicSimpleDraweeView fragment_home_second_iv_matin_book_play_two = itemView.findViewById(R.id.fragment_home_second_iv_matin_book_play_two);
                private final PlayMusicSimpleDraweeView fragment_home_second_iv_matin_book_play_three = itemView.findViewById(R.id.fragment_home_second_iv_matin_book_play_three);
                private final SimpleDraweeView cover=itemView.findViewById(R.id.fragment_home_second_iv_matin_star_pic);
                private final TextView titleOne=itemView.findViewById(R.id.fragment_home_second_iv_matin_book_name_one);
                private final TextView titleTwo=itemView.findViewById(R.id.fragment_home_second_iv_matin_book_name_two);
                private final TextView titleThree=itemView.findViewById(R.id.fragment_home_second_iv_matin_book_name_three);
                private final ImageView bookPlayOne=itemView.findViewById(R.id.fragment_home_second_iv_matin_book_play_one);
                private final LinearLayout more=itemView.findViewById(R.id.fragment_home_second_tv_matin_all);
                private final TextView fragment_home_second_tv_matin_book_type_one=itemView.findViewById(R.id.fragment_home_second_tv_matin_book_type_one);
                private final TextView fragment_home_second_tv_matin_book_type_two=itemView.findViewById(R.id.fragment_home_second_tv_matin_book_type_two);
                private final TextView fragment_home_second_tv_matin_book_type_three=itemView.findViewById(R.id.fragment_home_second_tv_matin_book_type_three);
                private final TextView fragment_home_second_tv_matin_star=itemView.findViewById(R.id.fragment_home_second_tv_matin_star);
            }

            /**
             * The listener captures list, so each bind reads whichever bean sits at the given
             * position of that same list. The entry at a bound position must be a MatinBean, or
             * the cast throws ClassCastException.
             */
            @Override
            protected void initBindView(List list) {
               setViewHolderBindListener(new ViewHolderBindListener() {
                   @Override
                   public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                       // The cast assumes the holder was created as a HomeMatinViewHolder for item
                       // type 6.
                       final HomeMatinViewHolder holder = (HomeMatinViewHolder) itemHolder;
                       final MatinBean bean= (MatinBean) list.get(position);
                       // A null or empty book list skips all row binding, and the rows keep
                       // whatever text and listeners a reused holder last had. A non-empty list
                       // fills as many of the three rows as it has entries; the rest are left so.
                       if(bean.getMatin_books()!=null&&(bean.getMatin_books()).size()!=0){
                           // Row one is filled as soon as the list is non-empty, and rows two and
                           // three are guarded by size checks. Example: a two-book list sets
                           // titles 0 and 1 and skips index 2 instead of throwing
                           // IndexOutOfBoundsException.
                           holder.titleOne.setText(bean.getMatin_books().get(0).getTitle());
                           if (bean.getMatin_books().size() > 1) {
                               holder.titleTwo.setText(bean.getMatin_books().get(1).getTitle());
                           }
                           if (bean.getMatin_books().size() > 2) {
                               holder.titleThree.setText(bean.getMatin_books().get(2).getTitle());
                           }
                           // Both branches set visibility, because a reused holder would otherwise
                           // keep the previous binding's marker state. GONE also removes the
                           // marker from the layout, not just from view.
                           if (bean.getMatin_books().get(0).getType()==1){
                               holder.fragment_home_second_tv_matin_book_type_one.setVisibility(View.VISIBLE);
                           }else {
                               holder.fragment_home_second_tv_matin_book_type_one.setVisibility(View.GONE);
                           }
                           if (bean.getMatin_books().size() > 1) {
                               if (bean.getMatin_books().get(1).getType()==1){
                                   holder.fragment_home_second_tv_matin_book_type_two.setVisibility(View.VISIBLE);
                               }else {
                                   holder.fragment_home_second_tv_matin_book_type_two.setVisibility(View.GONE);
                               }
                           }
                           if (bean.getMatin_books().size() > 2) {
                               if (bean.getMatin_books().get(2).getType()==1){
                                   holder.fragment_home_second_tv_matin_book_type_three.setVisibility(View.VISIBLE);
                               }else {
                                   holder.fragment_home_second_tv_matin_book_type_three.setVisibility(View.GONE);
                               }
                           }

                           // Each Music packs the book's id, COLLECT_TYPE_MATIN_BOOKS, its title,
                           // an empty fourth argument and its audio. setMusic receives 1 first and
                           // the book's own type second.
                           holder.fragment_home_second_iv_matin_book_play_one.setMusic(1, bean.getMatin_books().get(0).getType(), new Music(bean.getMatin_books().get(0).getId(), BaseType.COLLECT_TYPE_MATIN_BOOKS, bean.getMatin_books().get(0).getTitle(),"",bean.getMatin_books().get(0).getAudio()));
                           if (bean.getMatin_books().size() > 1) {
                               holder.fragment_home_second_iv_matin_book_play_two.setMusic(1, bean.getMatin_books().get(1).getType(), new Music(bean.getMatin_books().get(1).getId(), BaseType.COLLECT_TYPE_MATIN_BOOKS, bean.getMatin_books().get(1).getTitle(), "",bean.getMatin_books().get(1).getAudio()));
                           }
                           if (bean.getMatin_books().size() > 2) {
                               holder.fragment_home_second_iv_matin_book_play_three.setMusic(1, bean.getMatin_books().get(2).getType(), new Music(bean.getMatin_books().get(2).getId(), BaseType.COLLECT_TYPE_MATIN_BOOKS, bean.getMatin_books().get(2).getTitle(), "",bean.getMatin_books().get(2).getAudio()));
                           }
                           // The first play button reports the holder itself with
                           // INTENT_TYPE_RADIO_VIP_BTN. The title clicks instead report the
                           // collect type and a book id.
                           holder.fragment_home_second_iv_matin_book_play_one.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   getCallback(activity).onClickCallback(v,position,holder,BaseType.INTENT_TYPE_RADIO_VIP_BTN);
                               }
                           });
                           // The title listeners read the book id from the bean captured at bind
                           // time. The first title sends INTENT_TYPE_RADIO_VIP, while the second
                           // and third send INTENT_TYPE_RADIO.
                           holder.titleOne.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_MATIN_BOOKS,bean.getMatin_books().get(0).getId(),BaseType.INTENT_TYPE_RADIO_VIP);
                               }
                           });
                           if (bean.getMatin_books().size() > 1) {
                               holder.titleTwo.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_MATIN_BOOKS,bean.getMatin_books().get(1).getId(),BaseType.INTENT_TYPE_RADIO);
                                   }
                               });
                           }
                           if (bean.getMatin_books().size() > 2) {
                               holder.titleThree.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_MATIN_BOOKS,bean.getMatin_books().get(2).getId(),BaseType.INTENT_TYPE_RADIO);
                                   }
                               });
                           }
                       }
                       // The "more" listener sits outside the list check, so it is wired even when
                       // matin_books is null or empty. It passes the holder and the section number
                       // 6.
                       holder.more.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               getCallback(activity).onClickCallback(v,position,holder,6);
                           }
                       });
                       // The cover and header text change only when matins is present. Example: a
                       // star of "A" shows the fixed label, a space, then A; a null star appears
                       // as the text null after the label.
                       if (bean.getMatins()!=null){
                           holder.cover.setImageURI(bean.getMatins().getStar_pic());
                           holder.fragment_home_second_tv_matin_star.setText("本周辅导员 "+bean.getMatins().getStar());
                       }

                   }
               });
            }
        }

        /**
         * Section with item type 7: one person (angels) with a photo and name, plus two books
         * (today_books), each with a play button and a clickable title.
         */
        public static class AngelBean extends FreedomBean{

            private AngelsBean angels;
            private List<TodayBooksBean> today_books;

            public AngelsBean getAngels() {
                return angels;
            }

            public void setAngels(AngelsBean angels) {
                this.angels = angels;
            }

            public List<TodayBooksBean> getToday_books() {
                return today_books;
            }

            public void setToday_books(List<TodayBooksBean> today_books) {
                this.today_books = today_books;
            }

            /**
             * name fills the name text and photo is the image URI. id is the value both the photo
             * and the name report with INTENT_TYPE_ANGLE when clicked.
             */
            public static class AngelsBean {

                private String name;
                private String photo;
                private int id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Same shape as a matin book, but the binding reads only id, title and audio. It
             * ignores type and cate and always gives setMusic 0 as its second argument.
             */
            public static class TodayBooksBean {

                private int type;
                private String audio;
                private String title;
                private int id;
                private String cate;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public String getCate() {
                    return cate;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }
            }

            @Override
            protected void initItemType() {
                // 7 marks this section and matches the last argument of its "more" click.
                setItemType(7);
            }
            /**
             * The views are looked up in fragment_home_third_layout after the super constructor
             * has inflated it, and all fields are public.
             */
            public static class HomeAngleViewHolder extends ViewHolderManager.ViewHolder {
                public HomeAngleViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_home_third_layout);
                }
                public SimpleDraweeView angle_pic=itemView.findViewById(R.id.fragment_home_third_iv_angle_photo);
                public LinearLayout more=itemView.findViewById(R.id.fragment_home_third_tv_angel_all);
                public TextView titleOne=itemView.findViewById(R.id.fragment_home_third_iv_angel_book_title_one);
                public TextView titleTwo=itemView.findViewById(R.id.fragment_home_third_iv_angel_book_title_two);
                public TextView angleName=itemView.findViewById(R.id.fragment_home_third_iv_angle_name);
                public PlayMusicSimpleDraweeView fragment_home_third_iv_angel_book_play_two=itemView.findViewById(R.id.fragment_home_third_iv_angel_book_play_two);
                public PlayMusicSimpleDraweeView fragment_home_third_iv_angel_book_play_one=itemView.findViewById(R.id.fragment_home_third_iv_angel_book_play_one);
            }

            @Override
            protected void initBindView(List list) {
                setViewHolderBindListener(new ViewHolderBindListener(){
                    @Override
                    public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                        final HomeAngleViewHolder holder = (HomeAngleViewHolder) itemHolder;
                        final AngelBean bean= (AngelBean) list.get(position);
                        // Everything, including the "more" listener, is bound only when angels is
                        // non-null; otherwise the holder keeps what it last showed and its old
                        // listeners. Inside this branch, indices 0 and 1 of today_books are read
                        // without a size check, so today_books must be non-null with at least two
                        // entries whenever angels is set.
                        if (bean.getAngels()!=null){
                            // Private fields such as today_books, title and angels.name are read
                            // directly here and through getters below. Both routes give the same
                            // values, because the nested classes share private access within the
                            // top-level class.
                            holder.titleOne.setText(bean.today_books.get(0).title);
                            holder.titleTwo.setText(bean.today_books.get(1).title);
                            holder.angleName.setText(bean.angels.name);
                            holder.angle_pic.setImageURI(bean.getAngels().getPhoto());
                            // Both play buttons pass 1 and 0 to setMusic, with
                            // COLLECT_TYPE_TODAY_BOOKS as the collect type inside each Music.
                            holder.fragment_home_third_iv_angel_book_play_one.setMusic(1, 0, new Music(bean.getToday_books().get(0).getId(), BaseType.COLLECT_TYPE_TODAY_BOOKS, bean.getToday_books().get(0).getTitle(), "",bean.getToday_books().get(0).getAudio()));
                            holder.fragment_home_third_iv_angel_book_play_two.setMusic(1, 0, new Music(bean.getToday_books().get(1).getId(), BaseType.COLLECT_TYPE_TODAY_BOOKS, bean.getToday_books().get(1).getTitle(), "",bean.getToday_books().get(1).getAudio()));
                            holder.more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCallback(activity).onClickCallback(v,position,holder,7);
                                }
                            });
                            // The photo and the name share one action: each sends null where the
                            // title clicks send a collect type, followed by the person's id and
                            // INTENT_TYPE_ANGLE.
                            holder.angle_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCallback(activity).onClickCallback(v,position,null,bean.getAngels().getId(),BaseType.INTENT_TYPE_ANGLE);
                                }
                            });
                            holder.angleName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCallback(activity).onClickCallback(v,position,null,bean.getAngels().getId(),BaseType.INTENT_TYPE_ANGLE);
                                }
                            });
                            // Each title reports COLLECT_TYPE_TODAY_BOOKS, the id of its own book
                            // (index 0 or 1) and INTENT_TYPE_RADIO.
                            holder.titleOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_TODAY_BOOKS,bean.getToday_books().get(0).getId(),BaseType.INTENT_TYPE_RADIO);
                                }
                            });
                            holder.titleTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_TODAY_BOOKS,bean.getToday_books().get(1).getId(),BaseType.INTENT_TYPE_RADIO);
                                }
                            });
                        }
                    }
                });
            }
        }

        /**
         * Section with item type 9: a horizontal strip of star_read entries, drawn by
         * StarReadAdapter inside a single row.
         */
        public static class ReadBean extends FreedomBean{

            private List<StarReadBean> star_read;

            public List<StarReadBean> getStar_read() {
                return star_read;
            }

            public void setStar_read(List<StarReadBean> star_read) {
                this.star_read = star_read;
            }

            /**
             * An entry handed to StarReadAdapter. This file only stores motto, title, id and
             * photo1; which of them appear depends on that adapter.
             */
            public static class StarReadBean {

                private String motto;
                private String title;
                private int id;
                private String photo1;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPhoto1() {
                    return photo1;
                }

                public void setPhoto1(String photo1) {
                    this.photo1 = photo1;
                }

                public String getMotto() {
                    return motto;
                }

                public void setMotto(String motto) {
                    this.motto = motto;
                }
            }

            @Override
            protected void initItemType() {
                // 9 marks this section and is the last argument of its row click.
                setItemType(9);
            }
            /**
             * Holds the nested RecyclerView and a "more" container, found in
             * fragment_home_fifth_layout.
             */
            public static class HomeReadViewHolder extends ViewHolderManager.ViewHolder {

                public HomeReadViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_home_fifth_layout);
                }

                public RecyclerView recyclerBooks = itemView.findViewById(R.id.fragment_home_fifth_rv_books);
                public LinearLayout more = itemView.findViewById(R.id.fragment_home_fifth_tv_read_all2);


            }

            @Override
            protected void initBindView(List list) {
                setViewHolderBindListener(new ViewHolderBindListener() {
                    @Override
                    public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                        final HomeReadViewHolder holder = (HomeReadViewHolder) itemHolder;
                        final ReadBean bean = (ReadBean) list.get(position);
                        // Each bind builds a new LinearLayoutManager and a new adapter, replacing
                        // whatever a reused holder had before. Both use the application context
                        // from MyApp, not the activity.
                        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(MyApp.getContext());
                        // HORIZONTAL makes the entries scroll sideways within the one row.
                        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.recyclerBooks.setLayoutManager(linearlayoutManager);
                        // The list is handed to the adapter exactly as returned, so it is null if
                        // star_read was never set.
                        List<ReadBean.StarReadBean> star_read = bean.getStar_read();
                        StarReadAdapter starReadAdapter = new StarReadAdapter(star_read, MyApp.getContext());
                        holder.recyclerBooks.setAdapter(starReadAdapter);

                        // The click is set on the whole row (itemView) and reports the holder and
                        // 9.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCallback(activity).onClickCallback(v,position,holder,9);
                            }
                        });

                    }
                });
            }
        }

        /**
         * Section with item type 11: a horizontal list of book_list entries drawn by
         * BookListAdapter.
         */
        public static class BooksBean extends FreedomBean{

            private List<BookListBean> book_list;

            public List<BookListBean> getBook_list() {
                return book_list;
            }

            public void setBook_list(List<BookListBean> book_list) {
                this.book_list = book_list;
            }

            /**
             * An entry passed to BookListAdapter. This file only holds id, title, introduce, cover
             * and num; the adapter decides what is shown.
             */
            public static class BookListBean {

                private int id;
                private String title;
                private String introduce;
                private String cover;
                private int num;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }

            @Override
            protected void initItemType() {
                // 11 marks this section and is the last argument of its "more" click.
                setItemType(11);
            }

            /**
             * The views come from fragment_sixed_layout, which holds the nested list and the
             * "more" container.
             */
            public static class HomeBooksViewHolder extends ViewHolderManager.ViewHolder {


                public HomeBooksViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_sixed_layout);
                }

                public RecyclerView rv_booklist = itemView.findViewById(R.id.fragment_home_sixed_rv_books);
                public LinearLayout more = itemView.findViewById(R.id.fragment_home_sixed_tv_books_all2);

            }


            /**
             * 将viewholder与bean绑定
             */
            @Override
            protected void initBindView(List list) {

                // Follows the same steps as the read section: cast the holder and bean, attach a
                // fresh horizontal LinearLayoutManager, wrap book_list in a new BookListAdapter,
                // then wire "more".
                setViewHolderBindListener(new ViewHolderBindListener() {
                    @Override
                    public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                        final HomeBooksViewHolder holder = (HomeBooksViewHolder) itemHolder;
                        final BooksBean bean = (BooksBean) list.get(position);
                        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(MyApp.getContext());

                        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.rv_booklist.setLayoutManager(linearlayoutManager);

                        // book_list is passed as returned, null included, and the application
                        // context is used rather than the activity.
                        List<BookListBean> book_list = bean.getBook_list();
                        BookListAdapter bookListAdapter = new BookListAdapter(book_list, MyApp.getContext());
                        holder.rv_booklist.setAdapter(bookListAdapter);

                        /**
                         * 设置“更多”的点击事件
                         */
                        holder.more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the holder and 11, the same number set in initItemType.
                                getCallback(activity).onClickCallback(v,position,holder,11);
                            }
                        });
                    }
                });
            }
        }

        /**
         * Item type 8. Each bean here is one episode; DataBean keeps a list of them, and each
         * entry is looked up by its own position when bound.
         */
        public static class RadioBean extends FreedomBean {

            private int id;
            private String title;
            /**
             * periods is a string that is joined into the title text as it is; it is never parsed
             * as a number.
             */
            private String periods;
            private String audio;
            private String cate;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            @Override
            protected void initItemType() {
                // 8 marks radio rows and is the last argument of the row click.
                setItemType(8);
            }

            /**
             * The views come from fragment_home_forth_layout.
             */
            public static class HomeRadioViewHolder extends ViewHolderManager.ViewHolder {
                public HomeRadioViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_home_forth_layout);
                }
                public PlayMusicSimpleDraweeView fragment_home_forth_iv_radio_book_play_two2 = itemView.findViewById(R.id.fragment_home_forth_iv_radio_book_play_two2);
                public SimpleDraweeView radioStarPic = itemView.findViewById(R.id.fragment_home_forth_iv_radio_star_pic);
                public  LinearLayout more = itemView.findViewById(R.id.fragment_home_forth_tv_radio_all);
                public  TextView title = itemView.findViewById(R.id.fragment_home_forth_tv_radio_title);
            }


            /**
             * 将viewholder与bean绑定
             */
            @Override
            protected void initBindView(List list) {
                setViewHolderBindListener(new ViewHolderBindListener() {
                    @Override
                    public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                        final HomeRadioViewHolder holder = (HomeRadioViewHolder) itemHolder;
                        final RadioBean bean = (RadioBean) list.get(position);
                        if (bean!=null){
                            // The title is built by string concatenation. Example: periods "12"
                            // and title "Rain" give 第12话:Rain; a null periods or title appears as
                            // the text null, because Java concatenation turns null into "null".
                            holder.title.setText("第"+bean.periods+"话:"+bean.title);
                        }
                        // A click on the row reports the holder and 8. The title has its own
                        // listener below, and in Android that child consumes its own clicks, so
                        // they do not reach this row listener.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCallback(activity).onClickCallback(v,position,holder,8);
                            }
                        });

                        // The play button gets 1 and 0, plus a Music built from the episode's id,
                        // COLLECT_TYPE_RADIO, its title, an empty fourth argument and its audio.
                        holder.fragment_home_forth_iv_radio_book_play_two2.setMusic(1, 0, new Music(bean.getId(), BaseType.COLLECT_TYPE_RADIO, bean.getTitle(), "",bean.getAudio()));
                        holder.title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A title click reports COLLECT_TYPE_RADIO, the episode id and
                                // INTENT_TYPE_RADIO instead of the holder.
                                getCallback(activity).onClickCallback(v,position,BaseType.COLLECT_TYPE_RADIO,bean.getId(), BaseType.INTENT_TYPE_RADIO);
                            }
                        });
                    }
                });
            }

        }


        /**
         * Item type 10. Like RadioBean, each bean is one list element with its own binding, and it
         * also carries an introduce text.
         */
        public static class SalonBean extends FreedomBean {

            private String audio;
            private String periods;
            private String cate;
            private String title;
            private int id;
            private String introduce;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            @Override
            protected void initItemType() {
                // 10 marks salon rows and is the last argument of the row click.
                setItemType(10);
            }

            /**
             * The views come from fragment_home_sevened: one play button and a "more" container.
             */
            public static class HomeSalonViewHolder extends ViewHolderManager.ViewHolder {

                public HomeSalonViewHolder(ViewGroup parent) {
                    super(parent, R.layout.fragment_home_sevened);
                }

                public PlayMusicSimpleDraweeView fragment_home_sevened_iv_salon_book_play = itemView.findViewById(R.id.fragment_home_sevened_iv_salon_book_play);
                public LinearLayout more = itemView.findViewById(R.id.fragment_home_sevened_tv_salon_books_all);
            }


            /**
             * 将viewholder与bean绑定
             */
            @Override
            protected void initBindView(List list) {
                setViewHolderBindListener(new ViewHolderBindListener() {
                    @Override
                    public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder itemHolder, final int position) {
                        final HomeSalonViewHolder holder = (HomeSalonViewHolder) itemHolder;
                        final SalonBean bean= (SalonBean) list.get(position);
                        // A click anywhere on the row reports the holder and 10.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCallback(activity).onClickCallback(v,position,holder,10);
                            }
                        });
                        // Unlike the other sections, the Music's second argument is the bean's own
                        // cate string rather than a BaseType constant, so the collect type comes
                        // from the data. setMusic again receives 1 and 0.
                        holder.fragment_home_sevened_iv_salon_book_play.setMusic(1, 0, new Music(bean.getId(), bean.getCate(), bean.getTitle(), "",bean.getAudio()));
                    }
                });
            }
        }
    }
}
