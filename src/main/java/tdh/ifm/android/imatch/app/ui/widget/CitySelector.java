/*
 * Layout container for a three-column province, city and district picker; once inflated, it looks
 * up its three lists and opens a text filter from its pinyin button. The selection listener is
 * held in a static field, so setting it on any instance replaces it for all.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.imatch.app.R;

public class CitySelector
    extends LinearLayout
{
    public static SerializableMarker citySelectListener;
    private List cityItems = new ArrayList();
    private ListView cityList;
    Context context;
    private ListView districtList;
    private List provinceItems = new ArrayList();
    private ListView provinceList;
    /**
     * The level bounds are plain stored values with no range check, readable both directly and
     * through the getters.
     */
    public int maxLevel;
    public int minLevel;

    public CitySelector(Context context)
    {
        super(context);
        this.context = context;
    }

    public CitySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public int getMinLevel() {
        return this.minLevel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.provinceList = ((ListView)findViewById(R.id.list_province));
        this.cityList = ((ListView)findViewById(R.id.list_city));
        this.districtList = ((ListView)findViewById(R.id.list_district));
        // The inflated layout must contain this button; otherwise the lookup yields null and this
        // call fails.
        findViewById(R.id.btn_use_pinyin).setOnClickListener( new CityFilterOpenListener(this));
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setMinLevel(int minLevel){
        this.minLevel = minLevel;
    }

    public void setOnCitySelectListener(SerializableMarker listener) {
        citySelectListener = listener;
    }
}
