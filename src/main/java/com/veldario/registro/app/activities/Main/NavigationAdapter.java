/*
 * Supplies the pages of a ViewPager for a CarouselActivity. Position 0 is a new ClientesFragment
 * titled with the clientes_u string, and position 1 is a new ProductoFragment titled with
 * productos_u. Because this is a FragmentStatePagerAdapter, getItem is called whenever a page
 * needs a fragment, and each call builds a new instance. Any other position gets an empty Fragment
 * and a "Sezione " title followed by the position.
 */
package com.veldario.registro.app.activities.Main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veldario.registro.R;

public class NavigationAdapter extends FragmentStatePagerAdapter {

    private CarouselActivity _context;

    public NavigationAdapter(FragmentManager fm,CarouselActivity c) {
        super(fm);
        _context = c;
    }

    @Override
    public Fragment getItem(int num) {
        Fragment f;

        switch (num) {
            case 0:
                f = new ClientesFragment();
                break;
            case 1:
                f = new ProductoFragment();
                break;
            default:
                f = new Fragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // This matches the two explicit cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s;
        switch (position) {
            case 0:
                s = _context.getResources().getString(R.string.clientes_u);
                break;
            case 1:
                s = _context.getResources().getString(R.string.productos_u);
                break;
            default:
                s = "Sezione " + position;
                break;
        }
        return s;
    }
}
