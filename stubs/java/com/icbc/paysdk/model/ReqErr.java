// Stand-in for the ICBC pay SDK (not served by any registry).
package com.icbc.paysdk.model;

public class ReqErr {
}
