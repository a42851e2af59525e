package com.bytedance.ee.bear.bitable.core.infoarch.arch

/** The title bar part of the bitable page's scene. */
class TitleBarPresenter(val sceneLayout: BitableSceneLayout)
