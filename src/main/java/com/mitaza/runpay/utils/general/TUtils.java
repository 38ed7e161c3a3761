/*
 * Reads the first type argument of an object's generic superclass by reflection and creates an
 * instance with its no-argument constructor.
 */
package com.mitaza.runpay.utils.general;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类：按子类声明的泛型参数创建 Presenter
 */
public class TUtils {

    /**
     * o 的父类写明了泛型参数时（如 extends BaseFragment&lt;LoginPresenter&gt;），创建第一个参数类型的实例；
     * 原始类型（没写泛型参数）或无法创建时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // If that argument is not a plain class, such as another generic type, the cast throws
            // ClassCastException and null is returned.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
