/*
 * Before each bean initializes, registers with ServiceError every ErrorHandle method declared on
 * an ErrorController class, keyed by its first parameter type.
 */
package com.melvavio.service.error;

import java.lang.reflect.Method;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * 注册异常处理类中的异常处理方法
 */
@Component
public class ErrorHandleRegistrar implements BeanPostProcessor {

    /**
     * 在代理之前读取 bean 自身的类并注册其异常处理方法
     */
    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        // Unwraps a CGLIB subclass so annotations are read from the declared class.
        Class<?> clazz = ClassUtils.getUserClass(bean);
        if (clazz.isAnnotationPresent(ErrorController.class)) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(ErrorHandle.class)) {
                    // A first parameter that isn't a Throwable makes asSubclass throw
                    // ClassCastException, failing bean creation.
                    ServiceError.add(bean, method, method.getParameterTypes()[0].asSubclass(Throwable.class));
                }
            }
        }
        return bean;
    }
}
