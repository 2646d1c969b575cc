/*
 * Carries one downloaded item as public fields; being Serializable lets a whole ArrayList of them
 * travel in a Bundle to the edit screens.
 */
package com.elrilin.fairy.ui.mine.download.model.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable{

    public int id;
    public String title;
    public String name;
    public String info1;
    public String audio;
    public String photo;
    public String cover;
    public int time;
    public String tit1;
    public String tit2;
    public String periods;
    public int isbuy;
    public int type;
    public int type1;
    public int type2;
    public long free_time;

}
