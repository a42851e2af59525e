package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.service

/** The wiki tree widget service the wiki Koin module binds. */
class WikiTreeWidgetServiceImpl : WikiTreeWidgetService
