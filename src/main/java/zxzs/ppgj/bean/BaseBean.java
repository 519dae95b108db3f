/*
 * Supplies the integer returnCode and string returnInfo that extending response beans inherit.
 */
package zxzs.ppgj.bean;

/**
 * 每个json解析的基类
 *
 */
public class BaseBean {
    public int returnCode;
    public String returnInfo;
}
