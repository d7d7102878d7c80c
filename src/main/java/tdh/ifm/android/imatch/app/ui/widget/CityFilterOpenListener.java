/*
 * On click, starts the activity class that ClassResolver resolves for CityFilterByInputActivity,
 * using the CitySelector's context.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ClassResolver;

class CityFilterOpenListener implements View.OnClickListener {
    final CitySelector citySelector;

    CityFilterOpenListener(CitySelector citySelector) {
        this.citySelector = citySelector;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(citySelector.context, ClassResolver
                .resolveGeneratedClass(CityFilterByInputActivity.class));
        citySelector.context.startActivity(i);
    }
}
