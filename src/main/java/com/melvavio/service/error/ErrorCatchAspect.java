/*
 * Around advice for methods annotated with ErrorCatch: the call proceeds normally, and any
 * Throwable it throws goes to ServiceError.
 */
package com.melvavio.service.error;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * 错误捕获切面
 */
@Aspect
@Component
public class ErrorCatchAspect {

    /**
     * 执行错误捕获方法，异常交给 ServiceError 处理
     */
    @Around("@annotation(com.melvavio.service.error.ErrorCatch)")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) {
        try {
            return proceedingJoinPoint.proceed();
        } catch (Throwable e) {
            // Catching Throwable includes Errors, and the handler's result replaces the method's
            // return value.
            return ServiceError.get().handle(e, proceedingJoinPoint);
        }
    }
}
