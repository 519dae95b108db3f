/*
 * Adds no fields, so it carries only BaseBean's returnCode and returnInfo.
 */
package zxzs.ppgj.bean;

public class SZTCardBean extends BaseBean {
}
