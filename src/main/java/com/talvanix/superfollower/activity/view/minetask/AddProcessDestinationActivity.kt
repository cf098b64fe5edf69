/*
 * Offers a warehousing entry as the next progress step for a destination. It copies the
 * destination type, destination id and unit from its intent and forwards them to
 * DestinationWarehousingActivity with request code 88. A saved entry (result 88) makes this
 * screen report result 17 and close.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

class AddProcessDestinationActivity : BaseActivity() {
    private var  destinationType : String =""
    private var  destinationId : String=""
    private var  unit : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_process_destination)
        getData()
        initView()
    }

    /**
     * Each extra is copied only when present, so missing ones keep their empty defaults and are
     * forwarded as empty strings.
     */
    private fun getData(){
        if(intent == null) return
        if (intent.getStringExtra("destinationType") != null) {
            destinationType = intent.getStringExtra("destinationType")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
        }
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"添加进度")

        findViewById<RelativeLayout>(R.id.warehousingLayout).setOnClickListener {
            var intent = Intent(this,DestinationWarehousingActivity::class.java)
            intent.putExtra("destinationType",destinationType)
            intent.putExtra("destinationId",destinationId)
            intent.putExtra("unit",unit)
            // Request code 88 is the value onActivityResult tests, so the two must stay in step.
            startActivityForResult(intent,88)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a saved entry (result 88 from request 88) reports 17 and closes this screen.
        if(requestCode == 88 &&resultCode == 88){
            setResult(17)
            finish()
        }
    }
}
