package com.priraren.vltotto.helper

import android.content.Context

/** The fragments build one per view; none of them reads anything from it yet. */
class ConfigHelper(context: Context)
