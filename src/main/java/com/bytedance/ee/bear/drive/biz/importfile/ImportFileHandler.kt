package com.bytedance.ee.bear.drive.biz.importfile

import com.bytedance.ee.bear.contract.drive.DriveContract

/**
 * The drive's file-import contract, bound in the drive DI module.
 */
class ImportFileHandler : DriveContract
