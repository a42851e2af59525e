package com.ss.android.lark.pb.authorization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The admin's permission decisions for one user, as the authorization server hands them out:
 * per permission type and entity, whether the operation is denied (1) or allowed (2), and when the
 * data expires (seconds since the epoch).
 */
public class AllPermissionData implements Serializable {
    /** One decision: the permission type, the entity it is about, and the result. */
    public static class OperatePermission implements Serializable {
        @SerializedName("perm_type")
        public Integer mperm_type;
        @SerializedName("object")
        public PermissionObject mobject;
        @SerializedName("result")
        public Integer mresult;
    }

    /** The entity of a decision: its type (1 the tenant, 2 a user, 3 a chat...) and id. */
    public static class PermissionObject implements Serializable {
        @SerializedName("entity_type")
        public Integer mentity_type;
        @SerializedName("entity_id")
        public String mentity_id;
        @SerializedName("customized_type")
        public String mcustomized_type;
    }

    @SerializedName("expire_time")
    public Long mexpire_time;
    @SerializedName("operate_permission_data")
    public List<OperatePermission> moperate_permission_data;
    @SerializedName("extended_operate_permission_data")
    public List<OperatePermission> mextended_operate_permission_data;
    @SerializedName("customized_operate_permission_data")
    public List<OperatePermission> mcustomized_operate_permission_data;
}
