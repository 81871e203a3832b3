/*
 * Groups operators under one header title. It has no Gson annotations, so it is built through
 * setters, and it keeps the very list reference passed to setOperatorList.
 */
package com.belnodex.allpaysolution.pojo.operator;

import java.util.List;

public class MainOperator {

    private String headerTitle;
    private List<OperatorList> operatorList;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public List<OperatorList> getOperatorList() {
        return operatorList;
    }

    public void setOperatorList(List<OperatorList> operatorList) {
        this.operatorList = operatorList;
    }
}
