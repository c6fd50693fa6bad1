package unnamed;

import com.dorlavel.sqnet.basic.BasicApplication;

/** The emoticon pictures of chat texts: a tag "</#name>" shows the drawable of that name. */
public class EmoticonResources {

    public int getListItemRes(String tag) {
        BasicApplication app = BasicApplication.GetInstance();
        return app.getResources().getIdentifier(tag.substring(3, tag.length() - 1), "drawable", app.getPackageName());
    }
}
