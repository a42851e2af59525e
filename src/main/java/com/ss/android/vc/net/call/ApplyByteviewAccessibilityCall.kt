/*
 * Defines the call that sends the APPLY_BYTEVIEW_ACCESSIBILITY command with a request filled by
 * the caller's builder lambda. It supplies a response converter through typeToken instead of
 * overriding convertMessage.
 */
package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.ApplyByteviewAccessibilityRequest
import com.ss.android.lark.pb.videochat.ApplyByteviewAccessibilityResponse
import com.ss.android.vc.entity.response.ApplyByteviewAccessibilityEntity
import com.ss.android.vc.net.base.RustBizCall
import com.ss.android.vc.net.base.VcResponseCallback

/**
 * 申请开启 VC 无障碍功能
 */
class ApplyByteviewAccessibilityCall(builder: (ApplyByteviewAccessibilityRequest.Builder) -> Unit) : RustBizCall<ApplyByteviewAccessibilityRequest.Builder,
        ApplyByteviewAccessibilityResponse, ApplyByteviewAccessibilityEntity>(Command.APPLY_BYTEVIEW_ACCESSIBILITY,builder){

    object ApplyByteviewAccessibilityConverter : VcResponseCallback<ApplyByteviewAccessibilityEntity> {
        override fun parseResponse(bytes: ByteArray): ApplyByteviewAccessibilityEntity {
            // The response bytes are ignored, so every reply yields a fresh entity with default
            // fields whatever the server sent.
            return ApplyByteviewAccessibilityEntity()
        }
    }

    override val typeToken: VcResponseCallback<ApplyByteviewAccessibilityEntity> get() = ApplyByteviewAccessibilityConverter
}
