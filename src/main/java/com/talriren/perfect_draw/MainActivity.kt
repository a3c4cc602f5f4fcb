package com.talriren.perfect_draw

import android.os.Bundle
import com.ixtafen.util.AppVersion
import com.talriren.perfect_draw.a.AdStateChannel
import com.talriren.perfect_draw.a.ChannelRegistry
import com.talriren.perfect_draw.a.NoAdHelper
import com.talriren.perfect_draw.a.UnpaidBillHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
  private var adStateChannel: AdStateChannel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppVersion.saveVersions(this)
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    val messenger = flutterEngine.dartExecutor
    adStateChannel = AdStateChannel(messenger)
    ChannelRegistry.registerAll(messenger, NoAdHelper(), UnpaidBillHelper())
  }
}
