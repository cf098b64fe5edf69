/*
 * Shows four inflated guide pages in a ViewPager, with a row of indicator dots in ll_search. The
 * page listener recolours the dots and hides the row on the last page. The adapter serves the
 * views kept in viewList and returns each view itself as the page key. The last page's
 * enter_navigation view opens LoginActivity and finishes this one.
 */
package com.talvanix.superfollower.activity.view.login

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import java.util.ArrayList

class NavigationActivity : BaseActivity() {
    private var viewPager: ViewPager? = null
    private var ll_search: LinearLayout? = null
    private var viewList: ArrayList<View>? = null
    private var adapter: mAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        viewPager = findViewById(R.id.vp_navigation) as ViewPager
        ll_search = findViewById(R.id.ll_search) as LinearLayout
        var inflater: LayoutInflater = getLayoutInflater();
        var view1 = inflater.inflate(R.layout.layout1, null)
        var view2 = inflater.inflate(R.layout.layout2, null)
        var view3 = inflater.inflate(R.layout.layout3, null)
        var view4 = inflater.inflate(R.layout.layout4, null)

        // Order matters: the index here is the page position used by the adapter and the dot
        // logic.
        viewList = ArrayList()
        viewList!!.add(view1)
        viewList!!.add(view2)
        viewList!!.add(view3)
        viewList!!.add(view4)

        adapter = mAdapter()
        viewPager!!.adapter = adapter
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each dot child at the selected index gets its own drawable for indexes 0 to 3,
                // and every other child gets the shared inactive drawable. Selecting page 2, for
                // example, sets child 2 to guide_dot_287bdf and children 0, 1 and 3 to
                // guide_dot_949494.
                for (i in 0 until ll_search!!.getChildCount()) {
                    if (i == position) {
                        when (i) {
                            0 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_6951d0)
                            1 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_fa723f)
                            2 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_287bdf)
                            3 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_f29073)
                        }
                    } else {
                        ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_949494)
                    }
                }

                // The dots hide on the last page (position 3) and show again when swiping back.
                if (position == 3) {
                    ll_search?.visibility = View.GONE

                } else {
                    ll_search?.visibility = View.VISIBLE
                }

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        viewList = null
        viewPager = null
        adapter = null
    }

    inner class mAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // The page count is the size of viewList, which is four here.
            return viewList!!.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(viewList!!.get(position))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(viewList!!.get(position), 0)
            // The listener is set again each time page 3 is created, which is harmless because it
            // replaces the previous one.
            if (position == 3) {
                var view: View = viewList!![position]
                view.findViewById<TextView>(R.id.enter_navigation).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        var intent = Intent(this@NavigationActivity, LoginActivity::class.java)
                        startActivity(intent)
                        finish()

                    }
                })
            }

            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return viewList!!.get(position)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }

}
