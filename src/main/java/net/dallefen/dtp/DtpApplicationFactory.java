/*
 * Maps an application name string to an InDesign or Illustrator object for the host operating
 * system. createDtp picks the product family by name prefix, and createInDesign and
 * createIllustrator pick the release by exact name. Each per-release method reads the os.name
 * system property and returns the Windows class's getInstance result when the value starts with
 * "Windows", and the Mac class's otherwise. The per-release methods are public, so callers that
 * already know the release can skip the string dispatch. The factory holds no state of its own,
 * and every call reads the property again.
 */
package net.dallefen.dtp;

/**
 * DTPアプリケーションを生成するファクトリクラス
 *
 */
public class DtpApplicationFactory
{

    /**
     * DTPアプリケーションを生成
     *
     * @param application アプリケーション名
     * @return DTPアプリケーション
     */
    public static DtpApplication createDtp(String application)
    {
        // Only the prefix is tested here, and the exact-name switch decides the release, so
        // "InDesignFoo" still gets an InDesign object through the CS6 fallback. Matching is
        // case-sensitive: "indesignCS6" has neither prefix and gets null, so callers must handle a
        // null result. A null name throws NullPointerException from startsWith.
        if (application.startsWith("InDesign"))
        {
            return createInDesign(application);
        }
        else if (application.startsWith("Illustrator"))
        {
            return createIllustrator(application);
        }
        return null;
    }

    /**
     * InDesignを生成
     *
     * @param application アプリケーション名
     * @return InDesign
     */
    public static InDesign createInDesign(String application)
    {
        // A switch on a String compares with equals, so matching is exact and case-sensitive, and
        // a null name throws NullPointerException. Two releases accept two spellings:
        // "InDesignCC2020" and "InDesign2020" both reach createInDesignCC2020, and likewise for
        // 2021. The 2022 to 2024 releases are listed only without "CC".
        switch (application)
        {
            case "InDesignCS2":
                return createInDesignCS2();
            case "InDesignCS3":
                return createInDesignCS3();
            case "InDesignCS4":
                return createInDesignCS4();
            case "InDesignCS5":
                return createInDesignCS5();
            case "InDesignCS5.5":
                return createInDesignCS5_5();
            case "InDesignCS6":
                return createInDesignCS6();
            case "InDesignCC":
                return createInDesignCC();
            case "InDesignCC2014":
                return createInDesignCC2014();
            case "InDesignCC2015":
                return createInDesignCC2015();
            case "InDesignCC2017":
                return createInDesignCC2017();
            case "InDesignCC2018":
                return createInDesignCC2018();
            case "InDesignCC2019":
                return createInDesignCC2019();
            case "InDesignCC2020":
                return createInDesignCC2020();
            case "InDesign2020":
                return createInDesignCC2020();
            case "InDesignCC2021":
                return createInDesignCC2021();
            case "InDesign2021":
                return createInDesignCC2021();
            case "InDesign2022":
                return createInDesignCC2022();
            case "InDesign2023":
                return createInDesignCC2023();
            case "InDesign2024":
                return createInDesignCC2024();
            // Any name not listed falls back to CS6 rather than failing, so "InDesignCC2016" or
            // "InDesign2025" both yield the CS6 object.
            default:
                return createInDesignCS6();
        }
    }

    /**
     * Illustratorを生成
     *
     * @param application アプリケーション名
     * @return Illustrator
     */
    public static Illustrator createIllustrator(String application)
    {
        // Only CS2 to CS5 have cases of their own.
        switch (application)
        {
            case "IllustratorCS2":
                return createIllustratorCS2();
            case "IllustratorCS3":
                return createIllustratorCS3();
            case "IllustratorCS4":
                return createIllustratorCS4();
            case "IllustratorCS5":
                return createIllustratorCS5();
            // Names not listed, such as "IllustratorCS6", fall back to CS2.
            default:
                return createIllustratorCS2();
        }
    }

    /**
     * InDesignCS2を生成
     *
     * @return InDesignCS2
     */
    public static InDesign createInDesignCS2()
    {
        // Any os.name that does not start with "Windows", including Linux and other Unix names,
        // takes the Mac branch. Every factory method below repeats this same test.
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCS2.getInstance();
        }
        else
        {
            return MacInDesignCS2.getInstance();
        }
    }

    /**
     * InDesignCS3を生成
     *
     * @return InDesignCS3
     */
    public static InDesign createInDesignCS3()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCS3.getInstance();
        }
        else
        {
            return MacInDesignCS3.getInstance();
        }
    }

    /**
     * InDesignCS4を生成
     *
     * @return InDesignCS4
     */
    public static InDesign createInDesignCS4()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCS4.getInstance();
        }
        else
        {
            return MacInDesignCS4.getInstance();
        }
    }

    /**
     * InDesignCS5を生成
     *
     * @return InDesignCS5
     */
    public static InDesign createInDesignCS5()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCS5.getInstance();
        }
        else
        {
            return MacInDesignCS5.getInstance();
        }
    }

    /**
     * InDesignCS5.5を生成
     *
     * @return InDesignCS5.5
     */
    public static InDesign createInDesignCS5_5()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            // The method and class names use an underscore where the application name
            // "InDesignCS5.5" has a dot, because a dot cannot appear in a Java identifier.
            return WinInDesignCS5_5.getInstance();
        }
        else
        {
            return MacInDesignCS5_5.getInstance();
        }
    }

    /**
     * InDesignCS6を生成
     *
     * @return InDesignCS6
     */
    public static InDesign createInDesignCS6()
    {
        // Besides the "InDesignCS6" case, createInDesign uses this method as the fallback for
        // every name it does not list, so changing it changes the result for all of those inputs.
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCS6.getInstance();
        }
        else
        {
            return MacInDesignCS6.getInstance();
        }
    }
    
    /**
     * InDesignCCを生成
     *
     * @return InDesignCC
     */
    public static InDesign createInDesignCC()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC.getInstance();
        }
        else
        {
            return MacInDesignCC.getInstance();
        }
    }
     /**
     * InDesignCC2014を生成
     *
     * @return InDesignCC2014
     */
    public static InDesign createInDesignCC2014()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2014.getInstance();
        }
        else
        {
            return MacInDesignCC2014.getInstance();
        }
    }
     /**
     * InDesignCC2015を生成
     *
     * @return InDesignCC2015
     */
    public static InDesign createInDesignCC2015()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2015.getInstance();
        }
        else
        {
            return MacInDesignCC2015.getInstance();
        }
    }
     /**
     * InDesignCC2017を生成
     *
     * @return InDesignCC2017
     */
    public static InDesign createInDesignCC2017()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2017.getInstance();
        }
        else
        {
            return MacInDesignCC2017.getInstance();
        }
    }
     /**
     * InDesignCC2018を生成
     *
     * @return InDesignCC2018
     */
    public static InDesign createInDesignCC2018()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2018.getInstance();
        }
        else
        {
            return MacInDesignCC2018.getInstance();
        }
    }
     /**
     * InDesignCC2019を生成
     *
     * @return InDesignCC2019
     */
    public static InDesign createInDesignCC2019()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2019.getInstance();
        }
        else
        {
            return MacInDesignCC2019.getInstance();
        }
    }
    
    /**
     * InDesignCC2020を生成
     *
     * @return InDesignCC2020
     */
    public static InDesign createInDesignCC2020()
    {
        // Reached from both "InDesignCC2020" and "InDesign2020", and called directly by main
        // below.
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2020.getInstance();
        }
        else
        {
            return MacInDesignCC2020.getInstance();
        }
    }

    /**
     * InDesignCC2021を生成
     *
     * @return InDesignCC2021
     */
    public static InDesign createInDesignCC2021()
    {
        // Reached from both "InDesignCC2021" and "InDesign2021".
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2021.getInstance();
        }
        else
        {
            return MacInDesignCC2021.getInstance();
        }
    }

        /**
     * InDesignCC2022を生成
     *
     * @return InDesignCC2022
     */
    public static InDesign createInDesignCC2022()
    {
        // createInDesign reaches this only through the name "InDesign2022", written without "CC".
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2022.getInstance();
        }
        else
        {
            return MacInDesignCC2022.getInstance();
        }
    }
        /**
     * InDesignCC2023を生成
     *
     * @return InDesignCC2023
     */
    public static InDesign createInDesignCC2023()
    {
        // createInDesign reaches this only through the name "InDesign2023", written without "CC".
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2023.getInstance();
        }
        else
        {
            return MacInDesignCC2023.getInstance();
        }
    }
    /**
     * Returns the InDesign 2024 object for the host OS. createInDesign reaches it through
     * "InDesign2024", the same string App.LATEST_INDESIGN_VERSION holds and IniData uses as its
     * default version.
     */
    public static InDesign createInDesignCC2024()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignCC2024.getInstance();
        }
        else
        {
            return MacInDesignCC2024.getInstance();
        }
    }
    
    /**
     * InDesignServerCS6を生成
     *
     * @return InDesignServerCS6
     */
    public static InDesign createInDesignServerCS6()
    {
        // Neither createDtp nor createInDesign calls this method, so callers must call it
        // directly. On Windows it returns the server class's instance.
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinInDesignServerCS6.getInstance();
        }
        else
        {
            return MacInDesignCS6.getInstance();
        }
    }
    
    

    /**
     * IllustratorCS2を生成
     *
     * @return IllustratorCS2
     */
    public static Illustrator createIllustratorCS2()
    {
        // Reached from "IllustratorCS2" and also as createIllustrator's fallback for unlisted
        // names.
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinIllustratorCS2.getInstance();
        }
        else
        {
            return MacIllustratorCS2.getInstance();
        }
    }

    /**
     * IllustratorCS3を生成
     *
     * @return IllustratorCS3
     */
    public static Illustrator createIllustratorCS3()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinIllustratorCS3.getInstance();
        }
        else
        {
            return MacIllustratorCS3.getInstance();
        }
    }

    /**
     * IllustratorCS4を生成
     *
     * @return IllustratorCS4
     */
    public static Illustrator createIllustratorCS4()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinIllustratorCS4.getInstance();
        }
        else
        {
            return MacIllustratorCS4.getInstance();
        }
    }

    /**
     * IllustratorCS5を生成
     *
     * @return IllustratorCS5
     */
    public static Illustrator createIllustratorCS5()
    {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            return WinIllustratorCS5.getInstance();
        }
        else
        {
            return MacIllustratorCS5.getInstance();
        }
    }
    

    /**
     * Ignores its arguments, gets the InDesign 2020 object for the host OS and runs a one-line
     * script that adds a document. Either script exception is caught and its stack trace printed,
     * so nothing propagates.
     */
    public static void main(String[] args)
    {
        InDesign i = createInDesignCC2020();
        try
        {
            i.doScript("app.documents.add();");
        }
        catch (JsxErrorException ex)
        {
            ex.printStackTrace();
        }
        catch (JsxScriptException ex)
        {
            ex.printStackTrace();
        }
    }
}
