/*
 * Supplies the parameter map an evaluation reads; a null map means no parameters.
 */
package com.bytedance.lark.policy.params

abstract class ParamsSource {

    abstract val params: HashMap<String, ParamValue<*>>?

}
