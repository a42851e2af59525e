package com.ss.android.vc.meeting.module.multi.gridwidget.camera

import com.ss.android.vc.meeting.module.multi.gridwidget.GridDependency

/** The grid's dependency, as the camera buttons reach it through their grid. */
internal fun CameraButtonBase.getGridDependency(): GridDependency? = getGridHost().getGridDependency()
