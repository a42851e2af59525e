package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.service

/** The wiki tree widget service (no member is called yet). */
interface WikiTreeWidgetService
