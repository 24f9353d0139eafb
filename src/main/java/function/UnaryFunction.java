/*
 * A function from one Object argument to an Object result.
 */
package function;

public interface UnaryFunction {
    Object invoke(Object value);
}
