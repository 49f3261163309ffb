/*
 * Pass-through hook: returns the given file path untouched, ignoring the XML path and object name.
 */
package com.privevel.common.encrypt;

public class DefaultEncryptFile implements I_EncryptFile
{
    public String getEncryptFile(String xmlfilepath, String objname,
                                 String filepath) throws Exception
    {
        return filepath;
    }
}
