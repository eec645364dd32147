/*
 * Transforms a source by calling the method named methodName on it through ReflectHelper. The
 * method's result is returned, except for void methods, where the source itself is returned, so a
 * mutating method yields the same object. A null source gives null without any lookup.
 */
package lorvario.util.lang.bean.impl;

import java.lang.reflect.Method;

import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.reflect.ReflectHelper;

public class MethodCallTransformer<T, K> implements IBeanFactory<T, K> {
     private String methodName;

     @SuppressWarnings({"unchecked"})
     public T createBean(K source) {
          T transformed;

          if (source != null) {
               Method method = ReflectHelper.getMethod(source, methodName);
               Object r = ReflectHelper.invokeQuiet(method, source);
               // A void method's result would be null, so the source stands in as the result.
               if (method.getReturnType() == void.class)
                    transformed = (T) source;
               else
                    transformed = (T) r;

          } else
               transformed = null;

          return transformed;
     }

     public String getMethodName() {
          return methodName;
     }

     public void setMethodName(String methodName) {
          this.methodName = methodName;
     }
}
