package app.bean;

/**
 * Pairs an order's status with the order's id; both fields are public and mutable.
 */
public class OrderStatusChanged {

    public int status;
    public String orderId;

    public OrderStatusChanged(int status, String orderId){
        this.status = status;
        this.orderId = orderId;
    }
}
