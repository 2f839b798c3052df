/*
 * Array adapter for the country picker that draws each row from the item_country layout, filling
 * in the country's name and calling code. getView inflates that layout itself rather than using
 * the resource given to the constructor, and it reuses a recycled row when one is passed in.
 */
package com.evnevik.mvp.phonelogin.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tungsten.app.R;
import com.evnevik.mvp.phonelogin.view.country.Country;

import java.util.List;

public class CountryArrayAdapter extends ArrayAdapter<Country> {

    public CountryArrayAdapter(
            Context context,
            int resource, List<Country> countries) {
        super(context, resource, countries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        }

        Country country = getItem(position);
        // Texts are set only for non-null items.
        if(country != null) {
            TextView nameView = convertView.findViewById(R.id.item_country_name);
            nameView.setText(country.getName());

            TextView dialView = convertView.findViewById(R.id.item_country_calling_code);
            dialView.setText(country.getCallingCode());
        }

        return convertView;
    }
}
