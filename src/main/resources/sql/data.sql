-- Seed rows of the program's database, loaded at start after schema.sql.

-- shared runtime
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('admin', 'admin', '管理员', '100000', '1', '1');
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('user1', 'user1', '用户一', '100000', '0', '1');
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('user2', 'user2', '用户二', '100000', '0', '1');
INSERT INTO T00_SYSTEM (SYSTEMKEY, SYSTEMNAME, FLAG) VALUES ('bmp', '平台', '1');
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10001', '状态', '1', '有效', 1);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10001', '状态', '0', '无效', 2);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10002', '是否', '1', '是', 1);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10002', '是否', '0', '否', 2);
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t00_user', 'bmp', NULL, 'select username, realname from t00_user where flag=''1'' order by username', '用户', '1');
INSERT INTO T00_SYSTEM_PARAM (PARAMKEY, PARAMVALUE, DES) VALUES ('hpom-dm', 'dblink_local', 'DM数据区的数据库连接');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t00_system_param', 'bmp', NULL, 'select paramkey, paramvalue from t00_system_param', '系统参数', '1');

-- db: sequences of SeqMgr (custom tables t68_nnnnnn and their columns)
INSERT INTO T05_SEQ (SEQKEY, SEQNAME, ISDB, CACHELEN, SEQPRE, SEQLEN, ISFILL) VALUES ('user_tab', '自定义表', '1', 20, NULL, 6, '1');
INSERT INTO T05_SEQ (SEQKEY, SEQNAME, ISDB, CACHELEN, SEQPRE, SEQLEN, ISFILL) VALUES ('user_column', '自定义列', '1', 20, 'c', 4, '1');
