/*
 * One named group of shown agreement entries.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class AgreementShow implements Serializable{
    public String type;
    public List<AgreementShowData> data;
}
