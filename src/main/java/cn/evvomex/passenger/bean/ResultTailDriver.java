/*
 * Pairs an owner record (TailWindDriverOwnerBean) with a car record (TailWindDriverCarBean). Both
 * beans carry a tailWindDriverId field, but nothing here checks that the two ids match, and the
 * fields are set and read independently.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultTailDriver implements Serializable {
    private TailWindDriverOwnerBean tailWindDriverOwner;
    private TailWindDriverCarBean tailWindDriverCar;

    public TailWindDriverOwnerBean getTailWindDriverOwner() {
        return tailWindDriverOwner;
    }

    public void setTailWindDriverOwner(TailWindDriverOwnerBean tailWindDriverOwner) {
        this.tailWindDriverOwner = tailWindDriverOwner;
    }

    public TailWindDriverCarBean getTailWindDriverCar() {
        return tailWindDriverCar;
    }

    public void setTailWindDriverCar(TailWindDriverCarBean tailWindDriverCar) {
        this.tailWindDriverCar = tailWindDriverCar;
    }
}
